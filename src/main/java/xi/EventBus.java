package xi;
public class EventBus  {
}
