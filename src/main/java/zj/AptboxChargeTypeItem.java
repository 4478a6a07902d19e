package zj;
public class AptboxChargeTypeItem  {
}
