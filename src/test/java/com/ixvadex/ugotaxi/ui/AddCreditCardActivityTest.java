/*
 * Exercises adding a card from an order's payment screen, through the shared BookingFlow steps and
 * the booking server. The first test saves a card while the booking pays cash, then, with card
 * payment, adds a second card whose save opens a secure web page; the second test checks how the
 * month field corrects what is typed.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.RadioButton;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;
import com.ixvadex.ugotaxi.data.model.CreditCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddCreditCardActivityTest extends BookingFlow {
    /**
     * The error every empty required field shows.
     */
    private static final String REQUIRED = "This field is required";

    /** Fills the card in and taps Add; returns the screen started, if any. */
    private static Intent fill(AddCreditCardActivity add, String number, String cvv) {
        add.cardHolderNameView.setText("Alice Martin");
        add.cardNumberView.setText(number);
        add.cardExpiryMonthView.setText("7");
        add.cardExpiryYearView.setText("2030");
        add.cardSecurityCodeView.setText(cvv);
        return click(add, R.id.add_credit_card);
    }

    @Test
    public void savesACardCheckedAndOpensTheRedirectForOneThatNeedsIt() throws Exception {
        ActivityController<OrderActivity> controller = openOrder(true, false);
        OrderActivity order = controller.get();
        pay(controller, payment -> {
            // Picks the second option of the payment radio group before adding a card.
            payment.paymentRadioGroup.getChildAt(1).performClick();
            Intent toAdd = click(payment, R.id.add_credit_card);
            AddCreditCardActivity add = start(AddCreditCardActivity.class, toAdd);
            // Tapping Add with every field empty must flag each of the four required fields.
            click(add, R.id.add_credit_card);
            for (TextInputLayout field : new TextInputLayout[]{add.cardHolderNameLayout, add.cardNumberLayout,
                    add.cardExpiryMonthLayout, add.cardExpiryYearLayout}) {
                assertEquals(REQUIRED, field.getError());
            }
            // The booking still pays cash, which asks no CVV for new cards.
            assertNull(add.cardSecurityCodeLayout.getError());
            fill(add, "4111111111111111", "");
            // Saving goes over the network, so the test waits until the add screen finishes before
            // handing its result to the payment screen.
            until(add::isFinishing);
            shadowOf(payment).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
            RadioButton card = (RadioButton) payment.creditCardRadioGroup.getChildAt(0);
            // The label masks all but the last four digits, so 4111111111111111 shows as ****
            // 1111, and the new card is selected.
            assertEquals("**** 1111", card.getText().toString());
            assertTrue(card.isChecked());
        });
        assertEquals("Credit card", text(order, R.id.order_payment));
        // C1 is the id the server gave the first saved card; the second one gets C2 below.
        assertEquals("C1", order.booking.getCreditCard().getId());

        // Paying by card now, whose type asks the CVV; a 4000 card needs the 3-D secure page.
        PaymentActivity payment = start(PaymentActivity.class, click(order, R.id.choose_payment_button));
        AddCreditCardActivity add = start(AddCreditCardActivity.class, click(payment, R.id.add_credit_card));
        fill(add, "4000000000000002", "");
        // With an empty CVV nothing is saved; the security code field shows the required error.
        assertEquals(REQUIRED, add.cardSecurityCodeLayout.getError());
        Intent redirect = fill(add, "4000000000000002", "123");
        // The redirect can start once the server replies rather than during the click, so the test
        // waits up to 5 s for it.
        if (redirect == null) {
            redirect = ServerRule.awaitStartedActivity(5000);
        }
        CreditCardRedirectActivity page = start(CreditCardRedirectActivity.class, redirect);
        // The page loads the server's secure address for the new card.
        assertEquals(backend.server.getBaseUrl() + "creditCard/secure?cardId=C2", shadowOf(page.webView).getLastLoadedUrl());
        // Back from the page, which sets no result: the saved card goes to the payment screen.
        shadowOf(add).receiveResult(redirect, Activity.RESULT_CANCELED, null);
        // Returning from the page closes the add screen with a success result.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        CreditCard saved = shadowOf(add).getResultIntent().getParcelableExtra(AddCreditCardActivity.KEY_CREDIT_CARD);
        assertEquals("C2", saved.getId());
    }

    @Test
    public void monthIsKeptWithinOneToTwelveWhileTyping() throws Exception {
        OrderActivity order = openOrder(true, false).get();
        PaymentActivity payment = start(PaymentActivity.class, click(order, R.id.choose_payment_button));
        AddCreditCardActivity add = start(AddCreditCardActivity.class, click(payment, R.id.add_credit_card));
        // Pairs of typed and kept text: 0 becomes 1, 13 becomes 12, 12 stays, and an empty field
        // stays empty.
        String[][] typedAndKept = {{"0", "1"}, {"13", "12"}, {"12", "12"}, {"", ""}};
        for (String[] month : typedAndKept) {
            add.cardExpiryMonthView.setText(month[0]);
            assertEquals(month[1], add.cardExpiryMonthView.getText().toString());
        }
    }
}
