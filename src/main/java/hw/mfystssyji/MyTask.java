/*
 * Downloads the text at a URL on a background thread and reports it through a Handler.
 * doInBackground sends an HTTP GET with the Apache client, reads the body into a StringBuffer line
 * by line, and shuts the client down on every path. onPostExecute then runs on the UI thread and
 * posts that buffer as a message with what 0. If reading fails, the handler gets an empty message
 * -1 instead.
 */
package hw.mfystssyji;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyTask extends AsyncTask<String, Integer, StringBuffer> { 
    private StringBuffer sbHTML; 
    private Handler handler; 
  
    public MyTask(Handler h) 
    { 
        this.handler = h; 
        sbHTML = new StringBuffer(); 
    } 
  
    @Override 
    protected StringBuffer doInBackground(String... params) 
    { 
         DefaultHttpClient client = new DefaultHttpClient(); 
         // execute needs at least one argument, and only the first is used as the URL.
         HttpGet hgGet = new HttpGet(params[0]); 
          
         try 
         { 
              HttpResponse hrResponse = client.execute(hgGet); 
              // Every line of the body is appended, joined by newlines; an empty body leaves the
              // buffer empty.
              BufferedReader brResponse = new BufferedReader(new InputStreamReader(hrResponse.getEntity().getContent())); 
              // A fresh buffer is made here, so the result holds only this response's body.
              sbHTML = new StringBuffer(); 
          
              String strLine =null; 
              strLine = brResponse.readLine(); 
                 
              if(strLine == null) 
            	  return sbHTML; 
              // The first line goes in without a separator and each later line gets a '\n' in
              // front of it, so lines "a" and "b" give "a\nb" with no trailing newline.
              sbHTML.append(strLine); 
              while ((strLine = brResponse.readLine()) != null)
                  sbHTML.append('\n').append(strLine);
           
         } 
          
          
         catch (IOException e) 
         { 
             // -1 reports the failure; no buffer is returned, so onPostExecute sends nothing more.
             this.handler.sendEmptyMessage(-1); 
             return null;
         } 
         finally
         {
             // Runs after the normal return, the early return on an empty body and the IOException
             // return alike, so the connection manager is always released.
             client.getConnectionManager().shutdown();
         }
          
         return sbHTML; 
    } 
  
    @Override 
    protected void onPostExecute(StringBuffer result)// 结束的时候，把获取的结果返回 
    { 
        if(result !=null) 
        { 
  
            Message msg = this.handler.obtainMessage(); 
            // what 0 marks success, and obj carries the StringBuffer, which the receiver has to
            // cast back.
            msg.what = 0; 
            msg.obj = result; 
            this.handler.sendMessage(msg); 
        } 
  
        super.onPostExecute(result); 
    } 
  
  
  
}
