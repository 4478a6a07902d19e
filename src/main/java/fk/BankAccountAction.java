package fk;
public class BankAccountAction  {
}
