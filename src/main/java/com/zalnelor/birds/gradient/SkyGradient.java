package com.zalnelor.birds.gradient;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.zalnelor.birds.GameManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sky background that cycles through layers of colour stops, blending each layer into the next
 * over one segment of the period.
 */
public class SkyGradient {

    List layers; //Of ColorStopList
    int progress;
    int segment;
    float fraction;	//Progress within the current segment
    float segmentLength;
    int period; //Length of the full cycle through all layers
    Paint paint;
    int colors[];
    float[] positions;
    
    public SkyGradient() {
    	layers = new ArrayList();
            paint = new Paint();
    }
    
    /**
     * Sets paint to the interpolated gradient
     * @return 
     */
    public Paint createPaint() {
        
        //If we're in the middle of a behaviour, we need 2 layers to transition between
        ColorStopList l1 = (ColorStopList) layers.get(segment);
        ColorStopList l2;
        // After the last layer the blend wraps back to layer 0 so the cycle is seamless.
        if(segment+1>=layers.size()) {
            l2 = (ColorStopList) layers.get(0);        
        } else {
            l2 = (ColorStopList) layers.get(segment+1);
        }
        
        //Find each colour strip in turn
        for(int i=0; i<l1.getStopCount(); i++) {
            ColorStop s1 = l1.getStop(i);
            // The next layer must have at least as many stops as this one, or s2 is null and the
            // colour reads fail.
            ColorStop s2 = l2.getStop(i);
            
            // Interpolate each colour component and the stop position
            float intensityR = Color.red(s1.getColor()) + ((Color.red(s2.getColor())-Color.red(s1.getColor()))/segmentLength)*fraction;            
            float intensityG = Color.green(s1.getColor()) + ((Color.green(s2.getColor())-Color.green(s1.getColor()))/segmentLength)*fraction;            
            float intensityB = Color.blue(s1.getColor()) + ((Color.blue(s2.getColor())-Color.blue(s1.getColor()))/segmentLength)*fraction;            
            float position = s1.getPosition() + ((s2.getPosition()-s1.getPosition())/segmentLength)*fraction;
            
            //Set gradient values from interpolated values
            colors[i]=Color.rgb((int)intensityR, (int)intensityG, (int)intensityB);
            positions[i]=position;
        }
        // The gradient runs top to bottom over the screen height; a new shader is built on every
        // call.
        paint.setShader(new LinearGradient(0, 0, 0, GameManager.getInstance().getScreenHeight(), colors, positions, Shader.TileMode.MIRROR));       
        return paint;   
    }
    
    /**
     * Set the overall period. It consists of each of the layers being followed in turn within this period.
     * @param newPeriod 
     */
    public void setPeriod(int newPeriod) {
        // The stored period is one more than requested.
        period = newPeriod + 1;
    }
    
    
    /**
     * Layers are looped through, the last one transitions back to the first. Each layer should match in number of ColorStops
     * @param l 
     */
    public void addLayer(ColorStopList l) {
        layers.add(l);        
        if(layers.size()==1) {
            // Just added first layer
            // Allocate return arrays
                colors = new int[l.getStopCount()];
                positions = new float[l.getStopCount()];
        }

    }
    
    public void setProgress(int newProgress) {
        progress = newProgress;
        // Float division, so a period of 10 over 3 layers gives segments of 3.33, not 3, and
        // the last progress of the period still falls in the last layer.
        segmentLength = (float) period / layers.size();
        // Segment between progression values for current phase
        segment = (int)(progress/segmentLength);
        // Fraction between segments
        fraction = progress - (segment*segmentLength);
    }
        
}
