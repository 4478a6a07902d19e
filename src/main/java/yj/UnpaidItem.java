package yj;
public class UnpaidItem  {
}
