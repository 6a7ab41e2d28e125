/*
 * PerformanceRecord adds an operation name, start and end times and an optional object definition
 * to an OperationStatus, and renders them as a multi-line timing report. toString writes a header
 * line, the object line if one is set, then one line per inherited log event, then a closing line.
 * Each line after the header shows the seconds elapsed since the line before it, treating the
 * times as milliseconds.
 */
package MITI.server.services.log;

import MITI.server.services.common.mir.ObjectDefinition;
import MITI.util.DateUtil;

public class PerformanceRecord extends OperationStatus 
{
    private String operationName=null;
    /**
     * The baseline for the first event's delta, and for the closing line when there are no events.
     */
    private long startTime=0;
    private long endTime=0;
    private ObjectDefinition operationObject=null;
        
    /**
     * Construct default
     */        
    public PerformanceRecord()
    {            
        super();
    }

    @Override
    public String toString()
    {
        StringBuffer buf=new StringBuffer();
        buf.append(getOperationId()).append(' ').append(operationName).
            append(' ').append(DateUtil.formatSimpleDate(startTime,false)).append(" - ").
            append(DateUtil.formatSimpleDate(endTime,false)).append(" status=").
            append(getStatusCode()).append('\n');
 
        // The object line is written only when an operation object has been set.
        if (operationObject!=null) {
            buf.append(operationObject.toString()).append('\n');
        }            
        
        //format the events
        long lastTime=startTime;
        long time;
        // When there are no log events, this section is skipped and the closing delta is measured
        // from startTime.
        if (getLogEvents()!=null) {
            for (int i=0;i<getLogEvents().length;i++) {
                // Each delta is measured from the previous event, or from startTime for the first
                // one. For example, with start 10000 and events at 12500 and 20000, integer
                // division gives deltas of 2 and 7.
                time=(i==0)?startTime:getLogEvents()[i-1].getTime();
                buf.append(DateUtil.formatSimpleDate(getLogEvents()[i].getTime(),false)).append(' ');
                lastTime=getLogEvents()[i].getTime();
                String delta=Long.toString((getLogEvents()[i].getTime()-time)/1000);
                // Left-pads the delta to five characters so the columns line up, so "7" gets four
                // spaces; longer values are not cut.
                for (int j=delta.length();j<5;j++) {
                    buf.append(' ');
                }
                buf.append(delta).append("s ");                
                buf.append(getLogEvents()[i].getCode()).append(' ').append(getLogEvents()[i].getText()).append('\n');
            }
        }
        buf.append(DateUtil.formatSimpleDate(endTime,false)).append(' ');
        // lastTime holds the last event's time, or startTime when no events ran.
        String delta=Long.toString((endTime-lastTime)/1000);
        for (int j=delta.length();j<5;j++) {
            buf.append(' ');
        }
        buf.append(delta).append("s ");
        buf.append("Operation completed. Status=").append(getStatusCode()).append('\n');
        return buf.toString();
    }
    
    
    /**
     * @return the operationName
     */
    public String getOperationName() {
        return operationName;
    }


    /**
     * @param operationName the operationName to set
     */
    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }


    /**
     * @return the startTime
     */
    public long getStartTime() {
        return startTime;
    }


    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    /**
     * @return the endTime
     */
    public long getEndTime() {
        return endTime;
    }


    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * @return the operationObject
     */
    public ObjectDefinition getOperationObject() {
        return operationObject;
    }

    /**
     * @param objectDefinition the operationObject to set
     */
    public void setOperationObject(ObjectDefinition objectDefinition) {
        this.operationObject = objectDefinition;
    }
    
    
}
