package xi;
public class EventBus2  {
}
