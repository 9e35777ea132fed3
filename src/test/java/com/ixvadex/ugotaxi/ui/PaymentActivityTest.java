/*
 * Tests PaymentActivity as opened from an order screen. The tests check which payment types are
 * listed, when the card and discount sections show, and how promo codes and vouchers are written
 * into the booking. They also check which of those are flagged for validation in the screen's
 * result intent. Each test opens the order with openOrder, changes the payment screen inside a pay
 * lambda, then checks the order's booking and the returned flags.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.ixvadex.ugotaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest extends BookingFlow {

    /**
     * Index i is the i-th child of the radio group, in the order the types were listed. The child
     * is assumed to be a RadioButton.
     */
    private static RadioButton type(PaymentActivity payment, int index) {
        return (RadioButton) payment.paymentRadioGroup.getChildAt(index);
    }

    /**
     * Both expected values are View visibility constants, for example View.GONE or View.VISIBLE.
     */
    private static void shown(PaymentActivity payment, int cards, int discount) {
        assertEquals(cards, payment.creditCardLayout.getVisibility());
        assertEquals(discount, payment.discountLayout.getVisibility());
    }

    private static boolean flag(PaymentActivity payment, String key) {
        // A missing extra reads as false, that is, not flagged.
        return shadowOf(payment).getResultIntent().getBooleanExtra(key, false);
    }

    @Test
    public void listsTheTypesNeedsACardForCardAndRepricesWithThePromoCode() throws Exception {
        ActivityController<OrderActivity> controller = openOrder(true, false);
        OrderActivity order = controller.get();
        giveResult(controller, click(order, R.id.choose_dropoff_address_button), CONCORDE);
        until(() -> text(order, R.id.price).equals("8.00 €"));
        pay(controller, payment -> {
            // This order lists two types, and Cash is preselected.
            assertEquals(2, payment.paymentRadioGroup.getChildCount());
            assertEquals("Cash", type(payment, 0).getText().toString());
            assertTrue(type(payment, 0).isChecked());
            assertEquals("Credit card", type(payment, 1).getText().toString());
            // Cash hides the card section and keeps the discount section visible.
            shown(payment, View.GONE, View.VISIBLE);
            type(payment, 1).performClick();
            shown(payment, View.VISIBLE, View.VISIBLE);
            // Saving with Credit card chosen and no card selected is refused, and the screen stays
            // open.
            click(payment, R.id.save_button);
            snackbar(payment, "Please select a credit card");
            assertFalse(payment.isFinishing());
            // The test switches back to Cash so the save in pay can succeed with the promo code.
            type(payment, 0).performClick();
            payment.promoCodeView.performClick();
            payment.discountCodeView.setText("WELCOME10");
        });
        // 10 % off the minimum fare of 8.00.
        until(() -> text(order, R.id.price).equals("7.20 €"));
    }

    @Test
    public void cardsThatFailToLoadShowTheErrorInPlaceOfTheSpinner() throws Exception {
        OrderActivity order = openOrder(true, false).get();
        // The server is stopped before the payment screen opens, so loading the cards fails.
        backend.server.stop();
        PaymentActivity payment = start(PaymentActivity.class, click(order, R.id.choose_payment_button));
        until(() -> text(payment, R.id.loading_message).equals(payment.getString(R.string.error_network)));
        // On failure the retry control shows along with the network error text.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.loading_retry).getVisibility());
    }

    @Test
    public void keepsOneDiscountAndFlagsOnlyAChangedOne() throws Exception {
        ActivityController<OrderActivity> controller = openOrder(true, false);
        OrderActivity order = controller.get();
        PaymentActivity paid = pay(controller, payment -> {
            payment.promoCodeView.performClick();
            // The surrounding spaces are trimmed, so the booking stores "WELCOME10".
            payment.discountCodeView.setText(" WELCOME10 ");
        });
        assertEquals("WELCOME10", order.booking.getPromoCode());
        // A newly entered promo code is flagged for validation.
        assertTrue(flag(paid, PaymentActivity.KEY_VALIDATE_PROMO_CODE));

        paid = pay(controller, payment -> {
            // On reopening, the screen shows the stored promo code still selected.
            assertTrue(payment.promoCodeView.isChecked());
            assertEquals("WELCOME10", payment.discountCodeView.getText().toString());
            payment.voucherView.performClick();
            payment.discountCodeView.setText("V100");
        });
        // Switching to a voucher clears the promo code, so only one discount is kept, and only the
        // voucher is flagged.
        assertNull(order.booking.getPromoCode());
        assertEquals("V100", order.booking.getVoucher().getNumber());
        assertFalse(flag(paid, PaymentActivity.KEY_VALIDATE_PROMO_CODE));
        assertTrue(flag(paid, PaymentActivity.KEY_VALIDATE_VOUCHER));

        // Reopening and saving without a change keeps the voucher but does not flag it again.
        paid = pay(controller, payment -> assertTrue(payment.voucherView.isChecked()));
        assertEquals("V100", order.booking.getVoucher().getNumber());
        assertFalse(flag(paid, PaymentActivity.KEY_VALIDATE_VOUCHER));

        // An empty code removes both kinds of discount.
        pay(controller, payment -> payment.discountCodeView.setText(""));
        assertNull(order.booking.getVoucher());
        assertNull(order.booking.getPromoCode());
    }

    @Test
    public void invoiceHidesCardsAndDiscountAndDropsTheCode() throws Exception {
        // With the second argument true, the order opens paying by Invoice, as the next assertion
        // shows.
        ActivityController<OrderActivity> controller = openOrder(true, true);
        assertEquals("Invoice", text(controller.get(), R.id.order_payment));
        PaymentActivity paid = pay(controller, payment -> {
            assertEquals("Credit card", type(payment, 0).getText().toString());
            // Here the list is Credit card first, then Invoice, which is preselected.
            assertTrue(type(payment, 1).isChecked());
            shown(payment, View.GONE, View.GONE);
            type(payment, 0).performClick();
            payment.promoCodeView.performClick();
            payment.discountCodeView.setText("WELCOME10");
            // The test goes back to Invoice after entering a promo code under Credit card. Invoice
            // hides both sections again.
            type(payment, 1).performClick();
            shown(payment, View.GONE, View.GONE);
        });
        assertEquals("INVOICE", controller.get().booking.getPaymentType().getCode());
        // The code entered under Credit card is dropped and not flagged once Invoice is saved.
        assertNull(controller.get().booking.getPromoCode());
        assertFalse(flag(paid, PaymentActivity.KEY_VALIDATE_PROMO_CODE));
    }
}
