package ek;
public class BankAccountApi  {
}
