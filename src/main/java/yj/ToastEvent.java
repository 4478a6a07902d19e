package yj;
public class ToastEvent  {
}
