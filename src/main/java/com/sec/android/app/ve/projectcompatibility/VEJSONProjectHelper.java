package com.sec.android.app.ve.projectcompatibility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;

/**
 * Helper class which helps in loading the project file which was previously saved
 * as JSON string and to save a project by converting the given VEJSONProjectRoot object
 * to JSON string and saving it to a file
 * 
 */
public class VEJSONProjectHelper
{
    public static VEJSONProjectRoot openSavedProject(
        String fileAbsPath) throws JSONException,
        IllegalArgumentException, FileNotFoundException, IOException
    {
        if (null == fileAbsPath)
        {
            throw new IllegalArgumentException(
                "Project File does not exist or path is Invalid");
        }

        VEJSONProjectRoot projectRootObject = null;
        InputStream inputStream = null;

        try
        {
            inputStream = new FileInputStream(fileAbsPath);
            String jSonString = convertStreamToString(inputStream);
            VEJSONProjectRoot originalProject = new VEJSONProjectRoot(jSonString);
            projectRootObject = new VEJSONProjectRoot(originalProject);
        }
        finally
        {
            if (null != inputStream)
                inputStream.close();
        }

        return projectRootObject;
    }

    public static void saveProject(VEJSONProjectRoot projectRootObject,
        String absFilePath) throws IOException, FileNotFoundException
    {
        FileOutputStream fos = null;
        try
        {
            File prjFile = new File(absFilePath);
            if (!prjFile.exists())
            {
                prjFile.createNewFile();
            }

            String projectString = projectRootObject.toString();

            fos = new FileOutputStream(prjFile);
            fos.write(projectString.getBytes());
        }
        finally
        {
            if (null != fos)
            {
                fos.close();
            }
        }
    }

    private static String convertStreamToString(InputStream is)
        throws IOException
    {
        // To convert the InputStream to String we use the
        // Reader.read(char[] buffer) method. We iterate until the
        // Reader return -1 which means there's no more data to
        // read.
        String streamString = "";
        if (null != is)
        {
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            try
            {
                Reader reader = new BufferedReader(new InputStreamReader(is,
                    "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1)
                {
                    writer.write(buffer, 0, n);
                }
            }
            finally
            {
                is.close();
            }
            streamString = writer.toString();
        }

        return streamString;
    }

}
