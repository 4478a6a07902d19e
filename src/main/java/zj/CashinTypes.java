package zj;
public class CashinTypes  {
}
