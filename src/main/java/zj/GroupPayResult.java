package zj;
public class GroupPayResult  {
}
