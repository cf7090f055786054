/*
 * Turns each keypad digit into edits of shared Compose state. While the number field is active, it
 * appends to numberInput up to a length set by selectedKeyword, then moves focus to the amount
 * field. While the amount field is active, it appends to the main amount or the reverse amount. It
 * only reads selectedKeyword and editingReverse and never changes them.
 */
package galletix.Agent.keypad

import androidx.compose.runtime.MutableState

// Routes a pressed digit to the number or amount field, depending on the selected keyword
internal class KeypadInput(
    private val activeField: MutableState<ActiveField>,
    private val selectedKeyword: MutableState<String?>,
    private val numberInput: MutableState<String>,
    private val newAmountExpected: MutableState<Boolean>,
    private val amountDigits: MutableState<String>,
    private val editingReverse: MutableState<Boolean>,
    private val reverseAmountDigits: MutableState<String>
) : (String) -> Unit {
    override fun invoke(d: String) {
        when (activeField.value) {
            ActiveField.Number -> {
                val oneDigitKeywords = setOf("ရှေ့ပူး", "နောက်ပူး", "နောက်", "စုံရှေ့ကပ်", "စုံနောက်ကပ်", "စုံရှေ့နောက်", "မရှေ့ကပ်", "မနောက်ကပ်", "မရှေ့နောက်", "ဘရိတ်", "အပါ")
                val multiDigitsKeywords = setOf("ခွေ","ခွေပူး","အကပ်")
                // A number for these keywords is one digit. An empty field takes the digit and a
                // filled one is replaced by it, and either way focus moves to Amount.
                if (selectedKeyword.value != null && selectedKeyword.value in oneDigitKeywords) {
                    if (numberInput.value.length < 1) {
                        numberInput.value += d
                        if (numberInput.value.length >= 1) activeField.value = ActiveField.Amount
                    } else {
                        numberInput.value = d
                        activeField.value = ActiveField.Amount
                    }
                }else if (selectedKeyword.value != null && selectedKeyword.value in multiDigitsKeywords){
                        numberInput.value += d
                } else {
                    val seriesKeywords = setOf("ရှေ့စီးရီး", "လယ်စီးရီး", "နောက်စီးရီး")
                    val breakKeywords = setOf("ဘရိတ်")
                    val thwayKeywords = setOf("ထွိုင်")
                    val headMiddleBackKeywords = setOf("ရှေ့ပူး", "နောက်ပူး", "နောက်", "ထိပ်", "လယ်")
                    // Series numbers are two digits: pressing 1 then 2 gives "12" and moves focus
                    // to Amount.
                    if (selectedKeyword.value != null && selectedKeyword.value in seriesKeywords) {
                        if (numberInput.value.length < 2) {
                            numberInput.value += d
                            if (numberInput.value.length >= 2) activeField.value = ActiveField.Amount
                        }
                    } else if (selectedKeyword.value != null && selectedKeyword.value in breakKeywords) {
                        if (numberInput.value.length < 1) {
                            numberInput.value += d
                            if (numberInput.value.length >= 1) activeField.value = ActiveField.Amount
                        }
                    } else if (selectedKeyword.value != null && selectedKeyword.value in thwayKeywords) {
                        // The digit is dropped; only the focus moves to the amount field.
                        activeField.value = ActiveField.Amount
                    } else if (selectedKeyword.value != null && selectedKeyword.value in headMiddleBackKeywords) {
                        if (numberInput.value.length < 1) {
                            numberInput.value += d
                            if (numberInput.value.length >= 1) activeField.value = ActiveField.Amount
                        }
                    } else {
                        // With no keyword, or any unlisted one, numbers are three digits: 1, 2, 3
                        // gives "123" and moves focus, and later presses on Number change nothing.
                        if (numberInput.value.length < 3) {
                            numberInput.value += d
                            if (numberInput.value.length >= 3) activeField.value = ActiveField.Amount
                        }
                    }
                }
            }
            ActiveField.Amount -> {
                // A pending new amount clears amountDigits on the first digit, even when that
                // digit goes to the reverse amount. With "500" and the flag set, pressing 2 leaves
                // "2".
                if (newAmountExpected.value) { amountDigits.value = ""; newAmountExpected.value = false }
                if (editingReverse.value) {
                    reverseAmountDigits.value = reverseAmountDigits.value + d
                } else {
                    amountDigits.value = amountDigits.value + d
                }
            }
            else -> {}
        }
    }
}
