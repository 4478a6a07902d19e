package yj;
public class BillResponse  {
}
