/*
 * Writes one solution value into the current board when the hint button is pressed. It prefers a
 * filled cell that disagrees with the solver's solved board, and otherwise picks the empty cell
 * whose surrounding window is most filled. It then spends one of the activity's hintCount,
 * republishes the cells through cellsLiveData, and updates the button label and a toast.
 */
package listeners

import android.view.View
import android.widget.Toast
import gamelogic.KakuroCellValue
import sums.kakuro.crosswordnumber.logicpuzzles.R
import sums.kakuro.crosswordnumber.logicpuzzles.view.KakuroActivity

class HintClickListener(val activity: KakuroActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val hintsLeft = activity.hintCount
        // With no hints left, no cell changes and the button is only disabled.
        if (hintsLeft > 0) {
            // The hint is spent before the target cell is chosen, and given back if there is none.
            activity.hintCount = hintsLeft - 1
            val game = activity.viewModel.currentGame()
            val kakuroState = game.currentBoard()
            val solved = game.solver.solvedBoard
            var hintPosition: Pair<Int, Int>? = null
            // First choice: a filled cell whose value differs from the solution.
            search@ for (i in 0 until kakuroState.size)
                for (j in 0 until kakuroState.size) {
                    // The scan is row by row, so the first wrong cell in row-major order wins; the
                    // !! throws if a board slot is null.
                    val currentKakuro = kakuroState.cells[i][j]!!
                    val solvedKakuro = solved.cellAt(i, j)
                    if (currentKakuro is KakuroCellValue &&
                        solvedKakuro is KakuroCellValue) {
                        if (currentKakuro.value != 0 &&
                            currentKakuro.value != solvedKakuro.value
                        ) {
                            hintPosition = Pair(i, j)
                            break@search
                        }
                    }
                }
            if (hintPosition == null) {
                // Otherwise: the empty cell with the largest share of filled neighbours.
                val currentState = game.currentBoard()
                // bestRow stays -1 only when no empty value cell exists. Starting at 0 over -1
                // makes the first comparison ratio -0.0, so the first empty cell always passes.
                var bestRow = -1
                var bestColumn = -1
                var bestFilled = 0.0f
                var bestNeighbors = -1.0f
                for (i in 0 until currentState.size)
                    for (j in 0 until currentState.size) {
                        val currentKakuro = currentState.cells[i][j]!!
                        if (currentKakuro is KakuroCellValue && currentKakuro.value == 0) {
                            var contNeighbors = 0.0f
                            var numFixNeighbors = 0.0f
                            // The 3x3 window includes the cell itself, which is an empty value
                            // cell, so contNeighbors is at least 1; positions outside the grid are
                            // skipped.
                            for (x in i - 1..i + 1)
                                for (y in j - 1..j + 1)
                                    if (x >= 0 && x < currentState.size && y >= 0 && y < currentState.size)
                                        if (currentState.cells[x][y] is KakuroCellValue) {
                                            contNeighbors += 1.0f
                                            if ((currentState.cells[x][y] as KakuroCellValue).value != 0)
                                                numFixNeighbors += 1.0f
                                        }

                            // Because the test is >=, a later cell with an equal ratio replaces an
                            // earlier one; for example, 6 filled of 9 gives 0.67, which beats 4 of
                            // 7 at about 0.57.
                            if (contNeighbors != 0.0f && numFixNeighbors / contNeighbors >= bestFilled / bestNeighbors) {
                                bestFilled = numFixNeighbors
                                bestNeighbors = contNeighbors
                                bestRow = i
                                bestColumn = j
                            }
                        }
                    }

                // No empty cell and none wrong: nothing to hint, so the hint is given back.
                if (bestRow == -1) {
                    activity.hintCount = hintsLeft
                    return
                }
                hintPosition = Pair(bestRow, bestColumn)
            }

            // A cell that is not a value cell in the solved board yields 0, which clears the
            // target cell.
            val solvedCell = game.solver.solvedBoard.cellAt(hintPosition.first, hintPosition.second)
            val hintValue = if (solvedCell is KakuroCellValue) solvedCell.value
            else 0
            game.currentBoard().setValue(hintPosition.first, hintPosition.second, hintValue)
            // updateCell runs after setValue on the same board, so it sees the hint value already
            // in place.
            game.updateCell(
                hintPosition.first, hintPosition.second, game.currentBoard()
            )
            game.cellsLiveData.value = game.currentBoard().cells

            activity.binding!!.hintButton.text = activity.resources.getString(R.string.hintButton, activity.hintCount)
            Toast.makeText(
                activity, activity.resources.getString(R.string.hintsLeft, activity.hintCount),
                Toast.LENGTH_SHORT
            ).show()
            // After the last hint the button stays disabled, and a later press lands in the else
            // branch.
            if (activity.hintCount == 0) {
                activity.binding!!.hintButton.text =
                    activity.resources.getString(R.string.hintButton, activity.hintCount)
                activity.binding!!.hintButton.isEnabled = false
            }

        } else {
            activity.binding!!.hintButton.isEnabled = false
        }
    }
}
