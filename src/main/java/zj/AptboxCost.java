package zj;
public class AptboxCost  {
}
