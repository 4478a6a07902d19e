package bk;
public class Roscabox extends ir.brireto.cashbox.models.Box {
    public ir.brireto.cashbox.models.BoxShip getBoxShip() { return null; }
}
