package fk;
public class SelectableAptship  {
}
