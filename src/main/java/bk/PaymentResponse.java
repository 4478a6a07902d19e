package bk;
public class PaymentResponse  {
}
