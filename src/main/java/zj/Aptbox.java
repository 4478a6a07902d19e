package zj;
public class Aptbox extends ir.brireto.cashbox.models.Box {
    public ir.brireto.cashbox.models.BoxShip getBoxShip() { return null; }
}
