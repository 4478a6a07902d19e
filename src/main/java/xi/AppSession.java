package xi;
public class AppSession  {
}
