package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import velmebex.onelife2care.com.ibs_desease.consult_form_payment.Contact_Dietician_page;

/**
 * Diet-chart order: stores service 2 (diet chart) the way MainActivity's line9 does, hands on to
 * the order form, and closes. It has no screen of its own.
 */
public class Order extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
        SharedPreferences.Editor orderEditor = orderConsultPref.edit();
        orderEditor.putInt("orderConsultNo", 2);
        orderEditor.apply();
        startActivity(new Intent(this, Contact_Dietician_page.class));
        finish();
    }
}
