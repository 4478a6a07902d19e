package yj;
public class BoxEvents  {
}
