package viewmodel

import gamelogic.KakuroGame

/** Holds the game of the bundled puzzle. */
class KakuroViewModel {
    private val game = KakuroGame(
        """
        0\0  12\0 21\0 0\0  0\0
        0\16 .    .    17\0 0\0
        0\22 .    .    .    9\0
        0\0  0\18 .    .    .
        0\0  0\0  0\3  .    .
        """
    )

    fun currentGame() = game
}
