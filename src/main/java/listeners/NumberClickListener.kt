/*
 * Toggles the pressed digit in the selected cell, republishes the board through cellsLiveData, and
 * checks whether the puzzle is complete. A complete puzzle stops the activity's chronometer and
 * shows a GameFinishedDialog carrying the elapsed time.
 */
package listeners

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.a_2
import androidx.fragment.app.n_2
import dialogs.GameFinishedDialog
import gamelogic.KakuroBoard
import gamelogic.KakuroCellValue
import java.lang.reflect.Modifier
import sums.kakuro.crosswordnumber.logicpuzzles.view.KakuroActivity
import viewmodel.KakuroViewModel

class NumberClickListener(
    val activity: KakuroActivity,
    val number: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // number is zero-based, so the button built with 0 enters 1.
        val value = number + 1

        val viewModel: KakuroViewModel = activity.viewModel
        var isGameFinished = false
        val game = viewModel.currentGame()

        // With no selected cell, nothing changes and no dialog appears.
        if (game.selectedRow != -1 && game.selectedColumn != -1) {
            val kakuro =
                game.currentBoard().cellAt(game.selectedRow, game.selectedColumn) as KakuroCellValue
            // Pressing the digit already present clears the cell, so 5 on a 5 gives 0, while 5 on
            // a 3 gives 5; the cast above throws for a cell that is not a value cell.
            kakuro.value = if (kakuro.value == value) 0 else value
            game.updateCell(game.selectedRow, game.selectedColumn, game.currentBoard())
            game.cellsLiveData.value = game.currentBoard().cells

            val kakuroState: KakuroBoard = game.currentBoard()
            // The board stays finished until the scan finds a value cell that is empty or flagged
            // with a conflict.
            isGameFinished = true

            loop@ for (i in 0 until kakuroState.size)
                for (j in 0 until kakuroState.size) {
                    val kakuroAux = kakuroState.cells[i][j]
                    if (kakuroAux is KakuroCellValue) {
                        if (kakuroAux.value == 0 || kakuroAux.conflictHorizontal || kakuroAux.conflictVertical) {
                            isGameFinished = false
                            break@loop
                        }
                    }
                }

        }


        if (isGameFinished) {
            val dialog = GameFinishedDialog()
            // The time is read from the chronometer base before it is stopped.
            dialog.elapsedTime = SystemClock.elapsedRealtime() - activity.chronometer!!.base
            activity.chronometer?.stop()

            // Adds the dialog to the activity's fragment manager under the tag "example" and commits.
            val fragmentManager = activity.p.k.p
            dialog.j0 = false
            dialog.k0 = true
            val transaction = a_2(fragmentManager)
            val dialogClass = GameFinishedDialog::class.java
            val modifiers = dialogClass.modifiers
            // Throws when GameFinishedDialog is anonymous, non-public, or a non-static member
            // class.
            if (dialogClass.isAnonymousClass || !Modifier.isPublic(modifiers) ||
                dialogClass.isMemberClass && !Modifier.isStatic(modifiers)
            ) {
                throw IllegalStateException(
                    "Fragment " + dialogClass.canonicalName +
                        " must be a public static class to be  properly recreated from instance state."
                )
            }
            val tag = dialog.G
            // Any tag other than "example" that is already set makes this throw.
            if (tag != null && "example" != tag) {
                throw IllegalStateException("Can't change tag of fragment " + dialog + ": was " + dialog.G + " now example")
            }
            dialog.G = "example"
            transaction.b(n_2.a_2(1, dialog))
            dialog.A = transaction.q
            transaction.d(false)
        }
    }

}
