package gdx.game.widgets;

/**
 * Callbacks come only while a piece is not yet located.
 */
interface PieceWidgetListener {
	/**
	 * @param pieceWidget 拿起的拼图片
	 */
	void onSelected(PieceWidget pieceWidget);
	
	/**
	 * @param pieceWidget 丢下的拼图片
	 */
	void onDrop(PieceWidget pieceWidget);
}
