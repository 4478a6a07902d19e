package zj;
public class CashoutResult  {
}
