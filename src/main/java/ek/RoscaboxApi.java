package ek;
public class RoscaboxApi  {
}
