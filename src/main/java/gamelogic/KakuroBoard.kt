/*
 * Models the grid as rows of clue and value cells parsed from text, and finds the across or down
 * run through a value cell together with the sum that run must reach. conflicts judges a run
 * against that sum, and KakuroGame.updateCell copies the answer into every cell of the run.
 */
package gamelogic

open class KakuroCell

/** A clue cell with its down and across sums (0: none; both 0: a plain block). */
class KakuroCellClue(val down: Int, val across: Int) : KakuroCell()

/** A value cell: 0 while empty. */
class KakuroCellValue(var value: Int = 0) : KakuroCell() {
    var conflictHorizontal = false
    var conflictVertical = false
}

class KakuroBoard(val cells: Array<Array<KakuroCell?>>) {

    /** Reads a puzzle: one line a row, cells split by blanks, `.` a value cell, `down\across` a clue. */
    constructor(puzzle: String) : this(puzzle.trim().lines().map { line ->
        line.trim().split(Regex("\\s+")).map<String, KakuroCell?> { cell ->
            if (cell == ".") KakuroCellValue()
            else cell.split("\\").let { KakuroCellClue(it[0].toInt(), it[1].toInt()) }
        }.toTypedArray()
    }.toTypedArray())

    /**
     * Counts rows only; the activity also draws this many columns, so puzzles are expected to be
     * square.
     */
    val size get() = cells.size

    fun cellAt(row: Int, column: Int) = cells[row][column]

    fun setValue(row: Int, column: Int, value: Int) {
        (cells[row][column] as KakuroCellValue).value = value
    }

    /** The value cells of the across (or down) run through a value cell, and the run's clue. */
    fun run(row: Int, column: Int, across: Boolean): Pair<Int, List<KakuroCellValue>> {
        var r = row
        var c = column
        // Walks left or up to the clue that heads the run, so every run must start just after a
        // clue cell.
        while (cells[r][c] is KakuroCellValue) if (across) c-- else r--
        val clue = cells[r][c] as KakuroCellClue
        val run = ArrayList<KakuroCellValue>()
        while (true) {
            if (across) c++ else r++
            run.add(cells.getOrNull(r)?.getOrNull(c) as? KakuroCellValue ?: break)
        }
        // In the bundled puzzle, the across run through (1,2) starts at clue 0\16, so this returns
        // 16 with cells (1,1) and (1,2).
        return Pair(if (across) clue.across else clue.down, run)
    }

    /** A run conflicts when a digit repeats, its sum passes the clue, or it is full and its sum differs. */
    fun conflicts(run: Pair<Int, List<KakuroCellValue>>): Boolean {
        val (clue, cells) = run
        val digits = cells.map { it.value }.filter { it != 0 }
        // Empty cells (0) are skipped. With clue 16, a 7 and a blank passes, 8 and 8 repeat, and a
        // full run of 7 and 8 falls short at 15.
        return digits.size != digits.toSet().size || digits.sum() > clue ||
            digits.size == cells.size && digits.sum() != clue
    }
}
