package fk;
public class AptboxNavigator  {
}
