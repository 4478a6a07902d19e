package zj;
public class AptshipItem  {
}
