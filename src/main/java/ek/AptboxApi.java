package ek;
public class AptboxApi  {
}
