package zj;
public class BillInfo  {
}
