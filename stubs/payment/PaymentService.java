package payment;

/**
 * Stand-in for the payment provider's SDK, which can't be had here: it takes no payment and
 * answers every order as unpaid.
 */
public class PaymentService {

    public static boolean pay(String orderNum, String amount) {
        return false;
    }
}
