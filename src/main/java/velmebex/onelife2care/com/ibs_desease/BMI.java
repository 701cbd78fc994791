/*
 * Reads weight and height from two fields on each button press, turns them into a BMI rounded to
 * one decimal and a class name, and shows both in a result box. The box is hidden again whenever a
 * field is left empty; the back and info icons only navigate.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * BMI calculator: weight in kg and height in cm give weight / (height in metres)^2, shown with one
 * decimal, and its class.
 */
public class BMI extends Activity {

    ImageView imgback, imgabout;
    EditText weight, height;
    Button calculate;
    TextView bmiValue, bmiClass;
    LinearLayout resultBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);

        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        weight = findViewById(R.id.bmi_weight);
        height = findViewById(R.id.bmi_height);
        calculate = findViewById(R.id.bmi_calculate);
        bmiValue = findViewById(R.id.bmi_value);
        bmiClass = findViewById(R.id.bmi_class);
        resultBox = findViewById(R.id.bmi_result_box);

        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));

        calculate.setOnClickListener(view -> calculate());
    }

    /**
     * Both fields are trimmed first, so input made only of spaces counts as empty and also hides
     * any earlier result.
     */
    void calculate() {
        String w = weight.getText().toString().trim();
        String h = height.getText().toString().trim();
        if (w.isEmpty() || h.isEmpty()) {
            resultBox.setVisibility(View.GONE);
            Toast.makeText(this, "Please enter your weight and height", Toast.LENGTH_SHORT).show();
            return;
        }
        double metres = Double.parseDouble(h) / 100.0;
        // Rounding works in tenths: 70 kg at 175 cm gives 70 / 1.75² ≈ 22.857, times 10 is 228.57,
        // Math.round makes the long 229, and dividing it by 10.0 keeps the decimal and gives 22.9.
        double bmi = Math.round(Double.parseDouble(w) / (metres * metres) * 10) / 10.0;

        bmiValue.setText(String.valueOf(bmi));
        bmiClass.setText(bmiClass(bmi));
        resultBox.setVisibility(View.VISIBLE);
    }

    /**
     * Each bound is exclusive, so 18.5 is Normal, 25.0 is Overweight and 30.0 is Obese; the 22.9
     * from the example above is Normal.
     */
    static String bmiClass(double bmi) {
        if (bmi < 18.5) {
            return "Underweight";
        } else if (bmi < 25) {
            return "Normal";
        } else if (bmi < 30) {
            return "Overweight";
        } else {
            return "Obese";
        }
    }
}
