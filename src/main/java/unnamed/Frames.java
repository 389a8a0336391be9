package unnamed;

/**
 * Frame settings for a draw. The renderer scales what it draws by the zoom.
 */
public class Frames
{
	public static final Frames DEFAULT = new Frames(1.0f);

	private Frames(final float zoom) {
		this.zoom = zoom;
	}

	public Frames scaled(final float zoom) {
		return new Frames(this.zoom * zoom);
	}

	public final float zoom;
}
