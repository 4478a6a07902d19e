package xi;
public class LocalStore  {
}
