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

    private fun solve(k: Int): Boolean {
        if (k == positions.size) return true
        val (row, column) = positions[k]
        for (digit in 1..9) {
            solvedBoard.setValue(row, column, digit)
            if (!solvedBoard.conflicts(row, column, true) && !solvedBoard.conflicts(row, column, false) && solve(k + 1))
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
        val horizontal = board.conflicts(row, column, true)
        board.run(row, column, true).second.forEach { it.conflictHorizontal = horizontal }
        val vertical = board.conflicts(row, column, false)
        board.run(row, column, false).second.forEach { it.conflictVertical = vertical }
    }
}
