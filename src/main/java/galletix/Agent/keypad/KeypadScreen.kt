/*
 * Builds the sales entry keypad: three display fields, a scrollable row of keyword chips, digit
 * keys with an add key, the added batches and a submit dialog. Digit presses go to KeypadInput,
 * which is given the field, keyword and digit state remembered here; the add key turns that state
 * into a Batch and recomputes the total. The commit callback handed to SubmitButton passes the
 * batches, a date and a sales time id to onCommitSubmission and then empties the list.
 */
package galletix.Agent.keypad

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

// Every keyword that KeypadInput routes digits for.
private val keywords = listOf(
    "ရှေ့ပူး", "နောက်ပူး", "နောက်", "ထိပ်", "လယ်", "စုံရှေ့ကပ်", "စုံနောက်ကပ်", "စုံရှေ့နောက်", "မရှေ့ကပ်", "မနောက်ကပ်",
    "မရှေ့နောက်", "ဘရိတ်", "အပါ", "ခွေ", "ခွေပူး", "အကပ်", "ရှေ့စီးရီး", "လယ်စီးရီး", "နောက်စီးရီး", "ထွိုင်"
)
private val lightPurple = Color(0xFFB39DDB)

@Composable
fun KeypadScreen(onCommitSubmission: (List<Batch>, String, String) -> Unit) {
    val activeField = remember { mutableStateOf(ActiveField.Number) }
    val selectedKeyword = remember { mutableStateOf<String?>(null) }
    val numberInput = remember { mutableStateOf("") }
    // Within this file it is only set, by the add key, and passed to KeypadInput.
    val newAmountExpected = remember { mutableStateOf(false) }
    val amountDigits = remember { mutableStateOf("") }
    val editingReverse = remember { mutableStateOf(false) }
    val reverseAmountDigits = remember { mutableStateOf("") }
    val totalAmount = remember { mutableStateOf(0) }
    val showSubmitDialog = remember { mutableStateOf(false) }
    // A snapshot list, so adding or clearing recomposes the listed batches and the Submit button's
    // enabled state.
    val batches = remember { mutableStateListOf<Batch>() }
    val keypadInput = KeypadInput(activeField, selectedKeyword, numberInput, newAmountExpected, amountDigits, editingReverse, reverseAmountDigits)
    val setTotalAmount = SetTotalAmount(totalAmount)
    val onAmount = activeField.value == ActiveField.Amount

    Column {
        Row {
            // The two amount fields share ActiveField.Amount and are told apart by editingReverse.
            Field("No: ${selectedKeyword.value ?: ""} ${numberInput.value}", !onAmount) { activeField.value = ActiveField.Number }
            Field("Amount: ${amountDigits.value}", onAmount && !editingReverse.value) { activeField.value = ActiveField.Amount; editingReverse.value = false }
            Field("R: ${reverseAmountDigits.value}", onAmount && editingReverse.value) { activeField.value = ActiveField.Amount; editingReverse.value = true }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // Tapping the selected chip clears the keyword, and any other chip selects it; either
            // way the typed number is dropped and input returns to the number field.
            keywords.forEach { keyword ->
                FilterChip(selected = keyword == selectedKeyword.value, label = { Text(keyword) }, onClick = {
                    selectedKeyword.value = if (keyword == selectedKeyword.value) null else keyword
                    numberInput.value = ""
                    activeField.value = ActiveField.Number
                })
            }
        }
        // The last row holds only 0 and the add key, which is twice a digit key's width.
        listOf("123", "456", "789", "0").forEach { keys ->
            Row {
                keys.forEach { d -> Button(onClick = { keypadInput("$d") }, Modifier.weight(1f)) { Text("$d") } }
                // A batch needs a non-empty number and an amount that parses as an Int; otherwise
                // nothing happens. The amount and reverse digits are left in place.
                if (keys == "0") IconButton(onClick = {
                    val amount = amountDigits.value.toIntOrNull()
                    if (numberInput.value.isNotEmpty() && amount != null) {
                        // A blank or unparsable reverse amount counts as 0.
                        batches.add(Batch(selectedKeyword.value, numberInput.value, amount, reverseAmountDigits.value.toIntOrNull() ?: 0))
                        // Recomputed over every batch as amount plus reverse: 500 + 0 and 200 + 50
                        // give 750.
                        setTotalAmount(batches.sumOf { it.amount + it.reverseAmount })
                        numberInput.value = ""
                        activeField.value = ActiveField.Number
                        newAmountExpected.value = true
                    }
                }, Modifier.weight(2f)) { AddIcon(lightPurple)() }
            }
        }
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            batches.forEach { Text("${it.keyword ?: ""} ${it.number}  ${it.amount}  R ${it.reverseAmount}") }
        }
        Text("Total: ${GetTotalAmount(totalAmount)()}")
        Button(onClick = OpenSubmitDialog(showSubmitDialog), enabled = batches.isNotEmpty()) { Text("Submit") }
    }

    if (showSubmitDialog.value) {
        // Clears the entries once the host has the submitted copy.
        val commit = { submitted: List<Batch>, date: String, salesTimeId: String ->
            onCommitSubmission(submitted, date, salesTimeId); batches.clear(); setTotalAmount(0)
        }
        AlertDialog(
            onDismissRequest = DismissSubmitDialog(showSubmitDialog),
            confirmButton = { SubmitButton(LocalContext.current, commit, batches, showSubmitDialog)() },
            dismissButton = { CancelButton(showSubmitDialog)() },
            text = { Text("Total: ${totalAmount.value}") }
        )
    }
}

/**
 * Equal-width cell whose background marks the active field; a tap runs onClick.
 */
@Composable
private fun RowScope.Field(text: String, active: Boolean, onClick: () -> Unit) =
    Text(text, Modifier.weight(1f).background(if (active) lightPurple else Color.LightGray).clickable(onClick = onClick).padding(8.dp))
