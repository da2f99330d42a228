/**
 * Parses the first argument and, for 0, 1 or 2, prints one fixed comma-separated record run
 * through a single StringFormat; other numbers print nothing.
 */
class test
{
  public static void main(String args[])
  {
    int option = Integer.parseInt(args[0]);
    StringFormat format = new StringFormat("5,30,15,5", ",\n");
    if (option == 0)
      System.out.println("Output:" + format.Format("1,Hello World,Man,Shit"));
    if (option == 1)
      System.out.println("Output:" + format.Format("21,12345678901234567890,12345,it"));
    if (option == 2)
      System.out.println("Output:" + format.Format("2,1,1,t"));
  }
}
