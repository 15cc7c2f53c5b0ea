/*
 * Prints an addition question whose two operands are random integers from 1 to 99.
 */
import java.util.Random;

class random {
 public static void main(String args[]){
  Random rand = new Random();
  int firstNumber = rand.nextInt(99) + 1;
  int secondNumber = rand.nextInt(99) + 1;
  String question = firstNumber + " + " + secondNumber + " = ??";
  System.out.println(question);
 }
}
