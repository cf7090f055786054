package galletix.Agent.keypad

// One added entry; keyword is null when none was selected.
data class Batch(val keyword: String?, val number: String, val amount: Int, val reverseAmount: Int)
