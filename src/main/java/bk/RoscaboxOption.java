package bk;
public class RoscaboxOption  {
}
