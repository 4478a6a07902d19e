package xi;
public class EventHub  {
}
