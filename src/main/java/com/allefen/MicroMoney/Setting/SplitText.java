/*
 * Formats a digit string with a comma before every third character from the right, so "1234567"
 * becomes "1,234,567"; empty input gives "".
 */
package com.allefen.MicroMoney.Setting;

public class SplitText
{

    public static String GetOKPrice(String Number)
    {
        String Value = "";
        int Count = 0;
        for(int i = Number.length()-1; i >= 0; i--)
        {
            Count++;

            if (Count == 4)
            {
                Value = "," + Value;
                Count = 1;
            }

            Value = Number.charAt(i) + Value;
        }

        return Value;
    }
}
