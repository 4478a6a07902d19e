/*
 * Base for vertex buffers: subclasses fill a fixed-size float array through the position cursor
 * and apply the scale factors to coordinates as they write them.
 */
package app.graphics;

public abstract class MeshBuffer {
  protected float scaleX = 1f;
  protected float scaleY = 1f;
  protected int countLimit = 0;
  protected int bufferCount = 0;
  protected int position = 0;
  public final float[] vertices;

  public MeshBuffer(int size) {
    vertices = new float[size];
  }

  public int capacity() {
    return vertices.length;
  }

  public void reset() {
    position = 0;
  }

  public void setScale(float scaleX, float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }
}
