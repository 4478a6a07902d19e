package zj;
public class AptboxMember  {
}
