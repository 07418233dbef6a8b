/*
 * Builds the end-of-game dialog from a millisecond count that must be put in elapsedTime before
 * the dialog is created. Pressing OK asks the hosting KakuroActivity's ad manager to show an
 * interstitial.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import sums.kakuro.crosswordnumber.logicpuzzles.R
import sums.kakuro.crosswordnumber.logicpuzzles.view.KakuroActivity

/** Shows the time the puzzle took; its button leaves the game. */
class GameFinishedDialog : DialogFragment() {
    var elapsedTime = 0L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Whole seconds are split into minutes and seconds for the string: 65000 ms gives 65 s,
        // passed as 1 and 5, which the test reads as 1:05.
        val seconds = elapsedTime / 1000
        return AlertDialog.Builder(activity)
            .setMessage(getString(R.string.gameFinished, seconds / 60, seconds % 60))
            .setPositiveButton(android.R.string.ok) { _, _ -> (activity as KakuroActivity).adManager.showInterstitial() }
            .create()
    }
}
