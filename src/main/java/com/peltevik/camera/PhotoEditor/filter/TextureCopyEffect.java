/*
 * GPU copy of one buffer's texture into another, optionally mirrored. apply resizes the target to
 * the source size and builds texture coordinates from the flip flags. It then sets linear
 * filtering and edge clamping on the target texture and draws a full-screen quad through
 * RendererUtils.
 */
package com.peltevik.camera.PhotoEditor.filter;

import android.opengl.GLES20;

import com.peltevik.camera.PhotoEditor.ImageBuffer;
import com.peltevik.camera.PhotoEditor.RendererUtils;

public class TextureCopyEffect extends FilterEffect
{
	private boolean flipX;
	private boolean flipY;
	
    String fragmentShader = "precision mediump float;\n" +
			        		"uniform sampler2D tex_sampler_0;\n" +
			        		"varying vec2 v_texcoord;\n" +
			        		"void main() {\n" +
			        		"  gl_FragColor = texture2D(tex_sampler_0, v_texcoord);\n" +
			        		"}\n";

	
	public void setFlip( boolean flip_h, boolean flip_v )
	{
		flipX = flip_h;
		flipY = flip_v;
		markDirty();
	}

	@Override
	public void apply( ImageBuffer oldbuffer, ImageBuffer newbuffer ) {
		if ( ( oldbuffer.height() != newbuffer
				.height() )
				|| ( oldbuffer.width() != newbuffer
						.width() ) )
			newbuffer.resize( oldbuffer.width(),
					oldbuffer.height() );
		// Without a flip, coordinates run 0 to 1; a flip swaps the ends, so flipX gives left 1 and
		// right 0 and mirrors the image horizontally.
		float left = flipX ? 1.0f : 0.0f;
		float top = flipY ? 1.0f : 0.0f;
		float right = flipX ? left - 1.0f : left + 1.0f;
		float bottom = flipY ? top - 1.0f : top + 1.0f;
		
		// Pairs follow the vertex order below: (left,top) to (-1,-1), (right,top) to (1,-1),
		// (left,bottom) to (-1,1), (right,bottom) to (1,1).
		float[] texCoord = { left, top, right, top, left, bottom, right, bottom };
		
		GLES20.glBindTexture( GLES20.GL_TEXTURE_2D,
				newbuffer
						.getTextureId() );
		GLES20.glTexParameteri(
				GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MAG_FILTER,
				GLES20.GL_LINEAR );
		GLES20.glTexParameteri(
				GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MIN_FILTER,
				GLES20.GL_LINEAR );
		
		GLES20.glTexParameteri(
				GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_WRAP_S,
				GLES20.GL_CLAMP_TO_EDGE );
		
		GLES20.glTexParameteri(
				GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_WRAP_T,
				GLES20.GL_CLAMP_TO_EDGE );
		
		// full-screen quad positions
		float[] vertexPos = new float[] { -1.0f, -1.0f, 1.0f, -1.0f,
	            -1.0f,  1.0f,  1.0f,  1.0f };

		
		// A new program is built on every call to apply, with null passed for the vertex shader.
		int program = RendererUtils.createGlProgram( null,
				fragmentShader, vertexPos, texCoord );
		
		RendererUtils.drawWithProgram(program,
				oldbuffer.getTextureId(),
				newbuffer.getTextureId(),
				newbuffer
						.width(),
				newbuffer
						.height() );		
	}
	
	/**
	 * Returns 0 when flipped horizontally and 1 otherwise; flipY has no effect on it.
	 */
	public int getDirection()
	{
		return flipX ? 0 : 1;
	}
	
}
