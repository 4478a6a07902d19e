package zj;
public class Aptship  {
}
