/*
 * Pairs the player's board with a separately parsed board that KakuroSolver fills completely as
 * soon as it is constructed. The solver tries digits 1 to 9 at each value cell in row-major order
 * and backtracks whenever the across or down run through that cell conflicts. The game re-checks
 * both runs after an edit and stores the result in the cells' flags, which the activity turns into
 * colours.
 */
package gamelogic

import androidx.lifecycle.MutableLiveData

/** Solves a puzzle from its clues by backtracking over the value cells, row by row. */
class KakuroSolver(puzzle: String) {
    val solvedBoard = KakuroBoard(puzzle)
    private val positions = solvedBoard.cells.indices.flatMap { i ->
        solvedBoard.cells[i].indices.filter { solvedBoard.cells[i][it] is KakuroCellValue }.map { Pair(i, it) }
    }

    init {
        solve(0)
    }

    /**
     * Returns true once every position holds a digit. On failure it resets the cell to 0, so
     * earlier cells' runs see it as empty again while they try their next digit.
     */
    private fun solve(k: Int): Boolean {
        if (k == positions.size) return true
        val (row, column) = positions[k]
        for (digit in 1..9) {
            solvedBoard.setValue(row, column, digit)
            // Since blanks are ignored, a partly filled run fails only on a repeat or an
            // overshoot; a full run must hit its clue exactly.
            if (listOf(true, false).none { solvedBoard.conflicts(solvedBoard.run(row, column, it)) } && solve(k + 1))
                return true
        }
        solvedBoard.setValue(row, column, 0)
        return false
    }
}

class KakuroGame(puzzle: String) {
    private val board = KakuroBoard(puzzle)
    val solver = KakuroSolver(puzzle)
    val cellsLiveData = MutableLiveData<Array<Array<KakuroCell?>>>()
    var selectedRow = -1
    var selectedColumn = -1

    fun currentBoard() = board

    /** Re-checks the across and down runs through a cell and marks their cells. */
    fun updateCell(row: Int, column: Int, board: KakuroBoard) {
        for (across in listOf(true, false)) {
            val run = board.run(row, column, across)
            val conflict = board.conflicts(run)
            run.second.forEach { if (across) it.conflictHorizontal = conflict else it.conflictVertical = conflict }
        }
    }
}
