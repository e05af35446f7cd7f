/*
 * Collects the labels of pressed keys into one StringBuilder and evaluates it only when = is
 * pressed. onKey reads each button's text as its key, so the layout's labels must match exactly
 * what evaluate checks: digits, '.', '×', '÷' and '−'. evaluate makes a single pass that applies
 * each × or ÷ as soon as its right operand is read, and then adds or subtracts the remaining
 * numbers from left to right.
 */
package com.renlenex.beautiful.easy.ui.second;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlenex.beautiful.easy.ad.AdActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import renlenex.beautiful.easy.on.R;

/**
 * A four-function calculator: digits and + − × ÷ build the expression, = shows its value (× and ÷ first),
 * C clears. Division by zero shows 错误.
 */
public class CalculatorActivity extends AdActivity {
    private final StringBuilder expression = new StringBuilder();
    private TextView expressionView;
    private TextView resultView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculator;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findView(R.id.topBar);
        topBar.setTitle("计算器");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        expressionView = findView(R.id.tv_expression);
        resultView = findView(R.id.tv_result);
        ViewGroup keys = findView(R.id.keys);
        // Every child of the keys container gets this handler, and onKey casts each one to Button,
        // so the container must hold only buttons.
        for (int i = 0; i < keys.getChildCount(); i++) {
            keys.getChildAt(i).setOnClickListener(this::onKey);
        }
    }

    private void onKey(View view) {
        String key = ((Button) view).getText().toString();
        if (key.equals("C")) {
            expression.setLength(0);
            resultView.setText("");
        } else if (key.equals("=")) {
            // The expression is kept after =, so later keys extend it and a second = evaluates the
            // longer text.
            resultView.setText(evaluate(expression.toString()));
        } else {
            expression.append(key);
        }
        expressionView.setText(expression);
    }

    private static String evaluate(String text) {
        List<BigDecimal> numbers = new ArrayList<>();
        List<Character> operators = new ArrayList<>();
        StringBuilder number = new StringBuilder();
        // A trailing '+' acts as a sentinel that closes the last number, so the final operand goes
        // through the same code as the others.
        for (char c : (text + "+").toCharArray()) {
            if (Character.isDigit(c) || c == '.') {
                number.append(c);
                continue;
            }
            // Rejects an empty operand (an empty expression, a leading operator or two operators
            // in a row) and malformed numbers such as "3..2". A lone "." also fails the pattern.
            if (!number.toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
                return "错误";
            }
            BigDecimal value = new BigDecimal(number.toString());
            number.setLength(0);
            // For example, "2+3×4" with the sentinel becomes: push 2 with '+', push 3 with '×',
            // then 4 meets the '×', so 3 and '×' are popped and 12 is pushed with the sentinel
            // '+'. That leaves numbers [2, 12], which sum to 14.
            char last = operators.isEmpty() ? '+' : operators.get(operators.size() - 1);
            if (last == '×' || last == '÷') {
                BigDecimal left = numbers.remove(numbers.size() - 1);
                operators.remove(operators.size() - 1);
                if (last == '÷' && value.signum() == 0) {
                    return "错误";
                }
                // Division keeps 10 decimal places, rounding half up, so 1÷3 gives 0.3333333333.
                value = last == '×' ? left.multiply(value) : left.divide(value, 10, RoundingMode.HALF_UP);
            }
            numbers.add(value);
            operators.add(c);
        }
        BigDecimal result = numbers.get(0);
        for (int i = 1; i < numbers.size(); i++) {
            // Only the '−' sign subtracts; every other stored operator, including the sentinel,
            // adds.
            result = operators.get(i - 1) == '−' ? result.subtract(numbers.get(i)) : result.add(numbers.get(i));
        }
        // stripTrailingZeros turns 6.0000000000 into 6, and toPlainString keeps the result out of
        // exponent form, so 1E+1 shows as 10.
        return result.stripTrailingZeros().toPlainString();
    }
}
